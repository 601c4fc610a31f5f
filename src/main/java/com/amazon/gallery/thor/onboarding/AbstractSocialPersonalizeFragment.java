/*
 * Base fragment for one step of the social device personalization flow. It inflates a shared
 * layout, lets subclasses fill in the image, texts and buttons, and runs a Lottie animation that
 * takes the place of the action buttons while work runs. Its host must be a
 * SocialDevicePersonalizeActivity, which supplies the onboarding context output and the shared
 * personalizeResult set. Subclasses report progress through onActionStarted, onActionAborted and
 * onActionCompleted. Each posts its UI work to the main looper, so they may be called from any
 * thread, and completion ends in navigateToNextScreen.
 */
package com.amazon.gallery.thor.onboarding;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.dagger.ActivityComponent;

import java.util.HashSet;

public abstract class AbstractSocialPersonalizeFragment extends Fragment {

    public Handler uiHandler;
    public HashSet<String> personalizeResult;
    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;

    public ImageView deviceImage;
    public TextView title;
    public TextView message;
    public TextView negativeButton;
    public Button positiveButton;
    public ProgressBar progressBar;

    public LottieAnimationView animationView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are only looked up here; their content is set later in onActivityCreated, once the
        // host activity is available.
        View view = inflater.inflate(R.layout.social_personalize_fragment, container, /* attachToRoot */ false);
        setHasOptionsMenu(true);

        deviceImage = view.findViewById(R.id.device_image);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);

        negativeButton = view.findViewById(R.id.negative_button);
        positiveButton = view.findViewById(R.id.positive_button);
        progressBar = view.findViewById((R.id.progress_bar));
        animationView = view.findViewById(R.id.animation_progress);

        // Return root of inflated view
        return view;
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
        // The cast throws ClassCastException if any other activity hosts this fragment.
        SocialDevicePersonalizeActivity activity = (SocialDevicePersonalizeActivity) requireActivity();

        // injectThis runs before the subclass setters below, so a subclass that overrides it has
        // its dependencies when it fills the views.
        injectThis(activity.getActivityComponent());
        onboardingContextOutput = activity.getDevicePersonalizeOnboardingContextOutput();
        personalizeResult = activity.getPersonalizeResult();

        //Setting up the initial view components
        setDeviceImage(deviceImage);
        setTitle(title);
        setMessage(message);

        setPositiveButton(positiveButton);
        setNegativeButton(negativeButton);
        // The bar has three steps, and getNumberOfStep gives this screen's position; for example,
        // 2 shows two thirds filled, and ProgressBar clamps values outside 0 to 3.
        progressBar.setMax(3);
        progressBar.setProgress(getNumberOfStep());
    }

    /**
     * Empty hook; subclasses override it to inject themselves from the activity component.
     */
    public void injectThis(ActivityComponent target) {
    }

    public abstract void setDeviceImage(ImageView deviceImage);

    public abstract void setTitle(TextView title);

    public abstract void setMessage(TextView message);

    public abstract void setPositiveButton(Button positiveButton);

    public abstract void setNegativeButton(TextView negativeButton);

    public abstract void navigateToNextScreen();

    public abstract int getNumberOfStep();

    /**
     * plays animation for the animation view
     */
    public final void playButtonProgressAnimation() {
        // Runs in two phases. Frames 0 to 10 play once while the buttons hide, then the end
        // listener switches to frames 10 to 45 on an endless loop. The loop runs until a later
        // call removes the listener or hides the view.
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation("button-dots.json");
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxFrame(0, 10);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                negativeButton.setVisibility(View.INVISIBLE);
                positiveButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setMinAndMaxFrame(10, 45);
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();
    }

    /**
     * plays confirmation animation for the animation view
     */
    public final void playConfirmationAnimation() {
        // Listeners must be removed first; otherwise the progress listener would see this
        // animation end and restart the endless dots loop instead of navigating.
        animationView.removeAllAnimatorListeners();
        animationView.setAnimation("dots-checkmark.json");
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxFrame(0, 30);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Navigation waits until the 30-frame checkmark has finished.
                navigateToNextScreen();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animationView.playAnimation();
    }

    /**
     * Stops the animation and reset back to the normal state of the view
     */
    public final void stopAnimationAndResetActionButtons()
    {
        // Removing the listeners keeps a pending end callback from restarting the loop or
        // navigating after the reset.
        animationView.removeAllAnimatorListeners();
        animationView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void onActionAborted() {
        // Posted to the main looper so that callers on background threads can report the outcome.
        uiHandler.post(() -> stopAnimationAndResetActionButtons());
    }

    public void onActionStarted() {
        uiHandler.post(() -> playButtonProgressAnimation());
    }

    public void onActionCompleted() {
        // If the progress animation was never started or was already reset, the confirmation is
        // skipped and the next screen opens at once.
        uiHandler.post(() -> {
            // Play the confirmation only while the progress animation is running
            if (animationView.getVisibility() == View.VISIBLE && animationView.isAnimating()) {
                playConfirmationAnimation();
            } else {
                navigateToNextScreen();
            }
        });
    }
}
