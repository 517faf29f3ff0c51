/*
 * Holds one value built once, when the class loads, by u3.i_2.c around ShimmerPreviewLambda.
 */
package org.koin.generated.DefaultKy;

public abstract class ComposeConstantsKt
{
    public static final u3.b_2 defaultContent;
    
    static {
        defaultContent = u3.i_2.c(-932358122, false, ShimmerPreviewLambda.INSTANCE);
    }
}
