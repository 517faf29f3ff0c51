/*
 * Gson model adding a docs list to the base status fields; getDocs passes that list through
 * Lists.orEmpty.
 */
package dalrodex.today.api.response;

import java.util.ArrayList;

import helpers.Lists;
import registration.DocItem;

public class DocumentsResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("docs")
    private ArrayList<DocItem> docs;

    public ArrayList<DocItem> getDocs() {
        return Lists.orEmpty(docs);
    }
}
