package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Base fragment that refocuses its input field and shows the keyboard whenever onResume runs.
 */
public class InputFragment extends Fragment {

    private EditText inputField;
    private HashMap viewCache;

    // Focuses the input field and opens the keyboard once the view has been laid out.
    protected final void hideKeyboardAfterLayout() {
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // The input field may be null if setInputField was never called.
                    KeyboardUtils.Instance.showKeyboard(InputFragment.this.getActivity(), InputFragment.this.getInputField());
                }
            });
        }
    }

    public final void setInputField(EditText inputField) {
        this.inputField = inputField;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboardAfterLayout();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final EditText getInputField() {
        return this.inputField;
    }
}
