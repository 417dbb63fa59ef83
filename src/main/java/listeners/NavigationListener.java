/*
 * Two no-argument callbacks for going back; implementers decide what each does.
 */
package listeners;

public interface NavigationListener {
    void onBackClicked();

    void navigateBack();
}
