/*
 * Stand-in for the support library's Fragment (served only as an AAR, which a Maven class path
 * cannot take). It is the framework's Fragment, so a <fragment> tag in a layout creates it.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
