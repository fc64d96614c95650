package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's DialogFragment base. It sits in DialogFragment's package so that it can show itself
 * the way DialogFragment.show does, but with a commit that may lose state (a dialog opened from
 * a network or IM callback after the activity saved its state), and so that one dismiss listener
 * can be set from outside. A touch outside closes the dialog only where
 * setCanceledOnTouchOutside(true) says so.
 */
public class ExposedDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListening;
    private boolean canceledOnTouchOutside;

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public ExposedDialogFragment setOnDismissListening(@Nullable DialogInterface.OnDismissListener listener) {
        onDismissListening = listener;
        return this;
    }

    /**
     * show() with commitAllowingStateLoss. A dialog already shown is not added twice.
     */
    public void showAllowingLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isAdded() || manager.isDestroyed()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows dialog at once (commitNow), so a following findFragmentByTag(tag) finds it; a dialog
     * already added, or another one under the same tag, is left as it is.
     */
    public void showAllowingLossFixed(@NonNull DialogFragment dialog, @NonNull FragmentManager manager, @Nullable String tag) {
        if (dialog.isAdded() || manager.isDestroyed()) {
            return;
        }
        if (tag != null && manager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(dialog, tag);
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // the manager is running its own transactions: the dialog follows them
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListening != null) {
            onDismissListening.onDismiss(dialog);
        }
    }

    public void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden but keeping its space.
     */
    public void invisiableView(View... views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
