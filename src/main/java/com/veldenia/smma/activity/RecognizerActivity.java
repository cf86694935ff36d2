package com.veldenia.smma.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.veldenia.fragment.FinishableFragment;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.fragment.RecognizerFragment;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

/**
 * Base activity hosting a RecognizerFragment under R.id.recognizer_fragment; subclasses supply the
 * layout and may override any session callback, all of which default to doing nothing.
 */
public abstract class RecognizerActivity<T extends MultiRecognizer, P extends SmmaParams<T>>
    extends AppCompatActivity
    implements RecognizerSession.RecognitionSessionListener<T, P>, FinishableFragment.FragmentEventListener {

  /**
   * The fragment's result code and intent are copied into the activity result before finishing, so
   * the caller receives what the recognizer decided; with no fragment the default result stands.
   */
  @Override public void finish() {
    RecognizerFragment<T, P> recognizerFragment = getRecognizerFragment();
    if(recognizerFragment != null) {
      setResult(recognizerFragment.getResultCode(), recognizerFragment.getResultIntent());
    }
    super.finish();
  }

  /**
   * Returns null when the layout has no fragment at that id or it is not a RecognizerFragment; the
   * cast is unchecked, so the fragment's type arguments are assumed to match this activity's.
   */
  public RecognizerFragment<T, P> getRecognizerFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.recognizer_fragment);
    if (fragment instanceof RecognizerFragment) {
      @SuppressWarnings("unchecked")
      RecognizerFragment<T, P> recognizerFragment = (RecognizerFragment<T, P>) fragment;
      return recognizerFragment;
    }
    return null;
  }

  /**
   * hides the app bar
   */
  protected void hideActionBar() {
    ActionBar actionBar = getSupportActionBar(); // hide the app's header bar
    if(actionBar != null) {
      actionBar.hide();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideActionBar();
    // Passing zero for both animations makes the transition into this activity instant.
    overridePendingTransition(0, 0); // disable activity switch animation
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Hide the status bar.
    // Lock the screen in its current orientation
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    // The layout must be set first, because the fragment lookup on the next line only finds it
    // once the view is inflated.
    setContentView(getLayoutId());
    // Requires the layout to declare the recognizer fragment with an arguments bundle already set,
    // otherwise this throws; params come from the launching intent and may be null.
    getRecognizerFragment().getArguments().putParcelable(SmmaParams.FIELD_NAME, getSmmaParams());

  }

  @Override public void onPause() {
    super.onPause();
    // Repeated on pause so leaving this activity is also unanimated.
    overridePendingTransition(0, 0);// disable activity switch animation
  }

  @Override public void onRecognitionSessionInit(P params) {
    /* Optional override to handle event */
  }

  @Override public void onRecognitionSessionLoaded(P params, T recognizer) {
    /* Optional override to handle event */
  }

  @Override public void onRecognitionSessionStarted(P params, T recognizer) {
    /* Optional override to handle event */
  }

  @Override public void onRecognitionSessionPaused() {
    /* Optional override to handle event */
  }

  @Override
  public void onRecognitionSessionFinished(ExitReason exitReason, T recognizer) {
    /* Optional override to handle event */
  }

  @Override public void onRegeneration() {
    /* Optional override to handle event */
  }

  @LayoutRes protected abstract int getLayoutId();

  /**
   * Reads params from the intent extra under SmmaParams.FIELD_NAME; returns null when the launcher
   * did not supply them. Not named getParams: that is Context.getParams() (ContextParams) since API 31.
   */
  protected P getSmmaParams() {
    return getIntent().getParcelableExtra(SmmaParams.FIELD_NAME);
  }

  @Override public void onFragmentFinished(FinishableFragment fragment) {
    finish(); // activity will finish cleanly
  }
}
