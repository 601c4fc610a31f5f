/*
 * Shows the ready-now state as an icon followed by a text line, both aligned to the bottom of a
 * styled LinearLayout. create builds the views, and update fills the text. getContentDescription
 * reads that text when the state supplies no description of its own.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Presenter for the ready now {@link TextState}.
 */
public class ReadyNowStatePresenter extends AbstractViewStatePresenter<ViewGroup, State> {
    public TextView mTextPresentation;

    @Override
    public void create(Context context) {
        // The icon and text styles come from fixed theme attributes, while the layout uses the
        // presenter's style.
        mStatePresentation = new LinearLayout(context, null, mStyleResourceId);
        ImageView mIconPresentation = new ImageView(context, null, R.attr.f_readyNowPresentationIconStyle);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.BOTTOM;
        mIconPresentation.setLayoutParams(iconParams);
        mStatePresentation.addView(mIconPresentation);

        mTextPresentation = new TextView(context, null, R.attr.f_readyNowPresentationTextStyle);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.BOTTOM;
        mTextPresentation.setLayoutParams(textParams);
        mStatePresentation.addView(mTextPresentation);
    }

    @Override
    public void update(Context context) {
        TextState textState = (TextState) getState(R.id.f_state_ready_now);
        // The text changes only while the state is applied and present; otherwise it keeps its
        // last value.
        if (isStateApplied(R.id.f_state_ready_now)) {
            if (textState != null) {
                CharSequence text = textState.getText();
                if (text != null) {
                    mTextPresentation.setText(text);
                } else {
                    // Falls back to the default ready-now string when the state has no text.
                    mTextPresentation.setText(R.string.f_ready_now_state_text);
                }
            }
        }

        super.update(context);
    }

    @Override
    public CharSequence getContentDescription() {
        TextState textState = (TextState) getState(R.id.f_state_ready_now);
        if (isStateApplied(R.id.f_state_ready_now)) {
            if (textState != null && textState.getContentDescription() != null) {
                return textState.getContentDescription();
            }
        }
        // Falls back to whatever text update last displayed.
        return mTextPresentation.getText();
    }
}
