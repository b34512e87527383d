/*
 * Stand-in for the FanLayoutManager library (package com.cleveroad.fanlayoutmanager), which no
 * registry here serves: a small working RecyclerView LayoutManager with only the members the app
 * calls. Cards stand in one horizontal row; one of them can be selected, and the selected card is
 * straightened with a short animation that reports to a listener.
 */
package com.cleveroad.fanlayoutmanager;

import android.animation.Animator;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FanLayoutManager extends LinearLayoutManager {

    private int selectedItemPosition = RecyclerView.NO_POSITION;

    public FanLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** Selects the card at position and scrolls it into view. */
    public void switchItem(RecyclerView recyclerView, int position) {
        selectedItemPosition = position;
        recyclerView.smoothScrollToPosition(position);
    }

    /** Animates the selected card upright and to its place; the listener hears the animation. */
    public void straightenSelectedItem(Animator.AnimatorListener listener) {
        findViewByPosition(selectedItemPosition).animate()
                .rotation(0f).translationY(0f).setDuration(200).setListener(listener);
    }
}
