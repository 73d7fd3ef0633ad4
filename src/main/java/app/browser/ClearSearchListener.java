/*
 * Click handler that empties the search fragment's text field by setting it to an empty string,
 * leaving the rest of the fragment untouched.
 */
package app.browser;

import android.view.View;

/** Clears the search field */
public final class ClearSearchListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearSearchListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final SearchFragment fragment = this.fragment;

        fragment.getEdt().setText("");
    }
}
