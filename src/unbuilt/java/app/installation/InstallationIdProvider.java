package app.installation;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.f_2;

/**
 * Both results arrive asynchronously through Tasks, never as direct values.
 */
public interface InstallationIdProvider {

	@NonNull
	Task<String> getId();

	@NonNull
	Task<f_2> getToken(boolean forceRefresh);

}
