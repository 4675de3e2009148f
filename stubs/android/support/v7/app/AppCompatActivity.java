/*
 * Stand-in for the support library's AppCompatActivity (served only as an AAR, which a Maven
 * class path cannot take). The screens draw their own toolbars, so it adds nothing to the
 * framework's Activity.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
