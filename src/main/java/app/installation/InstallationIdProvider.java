/*
 * Interface returning an installation ID and an InstallationTokenResult as non-null Tasks.
 */
package app.installation;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationIdProvider {

	@NonNull
	Task<String> getId();

	@NonNull
	Task<InstallationTokenResult> getToken(boolean forceRefresh);

}
