/*
 * Empty abstract activity base that adds nothing to AppCompatActivity.
 */
package app.payment;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
