/*
 * Registration help screen. Tapping its count text opens support, either as an in-app feedback
 * fragment or as a composed email. Injection in HiltActivityBase fills session before onCreate's
 * own code runs, and the inflated binding also supplies the toolbar model.
 */
package dalrodex.today.activities.start;

import android.os.Bundle;

import javax.inject.Inject;

import app.binding.ItemMediaBinding;
import app.binding.SectionHeaderBinding;
import helpers.MailHelper;
import app.legacy.BlockingGetSessionIdUseCase;
import app.ui.views.ViewExtensionsKt;

import kotlin.Unit;

import dalrodex.today.AppResourceIds;
import dalrodex.today.ResourceIds;
import dalrodex.today.feature.feedback.FeedbackFragment;

public class RegistrationHelpActivity extends HiltActivityBase {

    @Inject BlockingGetSessionIdUseCase session;

    private SectionHeaderBinding binding;

    /**
     * The Unit-returning shape lets this be passed as a method reference to setOnClickAction.
     */
    private Unit openHelp() {
        openSupport();
        return null;
    }

    @Override
    protected ItemMediaBinding getToolbarModel() {
        // binding is assigned in onCreate, so this must not be called earlier.
        return binding.header;
    }

    // With a session the feedback form is shown in-app, otherwise a mail is composed.
    public void openSupport() {
        String sessionId = session.invoke();
        if (sessionId != null) {
            FeedbackFragment fragment = new FeedbackFragment();
            // addToBackStack lets Back pop the feedback fragment and return to this screen.
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(ResourceIds.container, fragment).commit();
        } else {
            MailHelper.sendEmail("support@mail.example", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = SectionHeaderBinding.inflate(getLayoutInflater())).getRoot());
        ViewExtensionsKt.setOnClickAction(binding.countText, this::openHelp);
    }

    @Override
    public int getLayoutResId() {
        return AppResourceIds.registrationHelp;
    }
}
