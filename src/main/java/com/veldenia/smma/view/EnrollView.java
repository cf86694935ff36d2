/*
 * Shows enrollment progress as prompt text, a row of three phrase icons, and timed instructions
 * for face-only sessions. For any modes value other than exactly 2, each voice state is compared
 * with the last seen endpoint counts. A new endpoint hides the prompt and shows the say or repeat
 * text one second later, and each new good endpoint selects one more phrase icon. Face-only
 * sessions instead get a self-reposting runnable that steps through two commands 2.5 s apart and
 * then the enrolling prompt. All delayed work checks that the view is still attached before
 * touching it.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.vvutils.R;

/**
 * View displayed during enrollment
 */
public class EnrollView
extends RecognizerView<MultiEnroller, EnrollParams>
implements EnrollListener
{

  // ================================================================================
  // static data
  // ================================================================================

  static final int PROMPT_DELAY_MS = 1000;

  // ================================================================================
  // member data
  // ================================================================================

  long lastNumEndpoints;
  /**
   * Highest good-endpoint count seen. It only rises within a session, so icons are never
   * unselected.
   */
  long lastNumGoodEndpoints;
  /**
   * String resource shown once voice is done. It is set at session start: the face-enrolling
   * prompt if mode 2 is also used, otherwise the empty string.
   */
  int voiceDonePromptText;
  /**
   * Null means no passphrase, so prompts use the full say and repeat strings instead of quoting a
   * phrase.
   */
  String passphrase;

  /**
   * Field initializers run after the superclass constructor returns, so these lookups can find
   * only the views that constructor has already added.
   */
  ViewGroup phraseIconParent = (ViewGroup) findViewById( R.id.phrase_icon_parent);

  ImageView[] phraseIcons;
  View promptContainer = findViewById( R.id.prompt_container);
  TextView promptLead = (TextView) findViewById( R.id.prompt_lead);

  // ================================================================================
  // constructors
  // ================================================================================

  public EnrollView( Context context)
  {
    this( context, null);
  }

  public EnrollView( Context context, AttributeSet attrs)
  {
    this( context, attrs, 0);
  }

  public EnrollView( Context context, AttributeSet attrs, int defStyleAttr)
  {
    super( context, attrs, defStyleAttr);
    int[] phraseIconIds = { R.id.phrase_icon1, R.id.phrase_icon2, R.id.phrase_icon3};
    // Fixed at three icons, so any good-endpoint count of 3 or more leaves all of them selected.
    phraseIcons = new ImageView[ 3];
    for( int i = 0; i < phraseIcons.length; i++)
      phraseIcons[ i] = (ImageView) findViewById( phraseIconIds[ i]);
  }

  // ================================================================================
  // overridden methods
  // ================================================================================

  @Override
  protected int getLayoutId()
  {
    return R.layout.view_enroll;
  }

  // ================================================================================
  // public methods
  // ================================================================================

  @Override
  public void onRecognitionSessionInit( EnrollParams params)
  {
    super.onRecognitionSessionInit( params);
    // mode 1: voice
    if( params.usesMode( 1))
      phraseIconParent.setVisibility( View.INVISIBLE);
    promptLead.setText( R.string.empty_string);
    promptView.setText( R.string.empty_string);
  }

  @Override
  public void onRecognitionSessionStarted( EnrollParams params, MultiEnroller session)
  {
    avfeedbackView.setVisibility( VISIBLE);
    // An exact comparison: only modes equal to 2 count as face-only, and every other value,
    // combined ones included, takes the voice branch.
    if( params.getModes() == 2)
    {
      // face-only enrollment needs instructions timer
      startFaceInstructionsTimer();
    }
    else
    {
      phraseIconParent.setVisibility( View.VISIBLE);
      passphrase = params.getPassphrase();
      promptLead.setText( passphrase == null ? R.string.empty_string : R.string.prompt_say);
      // For a passphrase such as hello, the lead reads the say text and the prompt shows the
      // phrase in double quotes; with no passphrase, the lead is empty and the full say string is
      // shown.
      promptView.setText( passphrase == null ? getResources().getString( R.string.prompt_say_full) :
        String.format( "\"%s\"", params.getPassphrase()));
      voiceDonePromptText = params.usesMode( 2) ? R.string.face_enrolling_prompt : R.string.empty_string;
      // Both counters restart at 0 so the first endpoint of this session counts as a change.
      lastNumEndpoints = 0;
      lastNumGoodEndpoints = 0;
      updatePhraseIcons( 0);
    }
    super.onRecognitionSessionStarted( params, session);
  }

  @Override
  public void onVoiceStateUpdated(VoiceRecognizerState state)
  {
    super.onVoiceStateUpdated( state);
    long newNumEndpoints = state.getNumEndpoints();
    // Prompt and icon work runs only when the endpoint count changes; repeated states with the
    // same count do nothing.
    if( newNumEndpoints != lastNumEndpoints)
    {
      lastNumEndpoints = newNumEndpoints;
      // When voice is done, the final prompt is shown at once, without the delayed say or repeat
      // cycle.
      if( state.isDone())
      {
        promptLead.setText( R.string.empty_string);
        promptView.setText( voiceDonePromptText);
      }
      else
        clearAndUpdatePrompt( newNumEndpoints);
      long newNumGoodEndpoints = state.getNumGoodEndpoints();
      // A strict greater-than test, so a lower reported count never unselects icons.
      if( newNumGoodEndpoints > lastNumGoodEndpoints)
      {
        lastNumGoodEndpoints = newNumGoodEndpoints;
        updatePhraseIcons( newNumGoodEndpoints);
      }
    }
  }

  // ================================================================================
  // EnrollListener implementation
  // ================================================================================

  @Override
  public void onSavingEnrollment( EnrollSession session)
  {
    promptView.setText( R.string.empty_string);  // user's done
  }

  // ================================================================================
  // helper methods
  // ================================================================================

  protected void updatePhraseIcons( long numGoodEndpoints)
  {
    for( int i = 0; i < phraseIcons.length; i++)
      phraseIcons[ i].setSelected( i < numGoodEndpoints);
  }

  protected void clearAndUpdatePrompt( final long numEndpoints)
  {
    // The prompt is hidden at once and shown again by updatePrompt after PROMPT_DELAY_MS (1000
    // ms). If the view has been detached by then, it stays hidden.
    promptContainer.setVisibility( View.INVISIBLE);
    postDelayed( new Runnable() {
      @Override
      public void run()
      {
        if( ViewCompat.isAttachedToWindow( EnrollView.this))
        {
          updatePrompt( numEndpoints);
        }
      }
    }, PROMPT_DELAY_MS);
  }

  protected void updatePrompt( long numEndpoints)
  {
    logger.debug( "updatePrompt {}", numEndpoints);
    if( passphrase == null)
      promptView.setText( numEndpoints % 2 == 0 ? R.string.prompt_say_full : R.string.prompt_repeat_full);
    else
      promptLead.setText( numEndpoints % 2 == 0 ? R.string.prompt_say : R.string.prompt_repeat);
    // Shown only after the new text is set, so the user never sees the previous prompt flash.
    promptContainer.setVisibility( View.VISIBLE);
  }

  private void startFaceInstructionsTimer()
  {
    // The first run happens on a later pass of the UI thread. The counter lives in the runnable,
    // so each call of this method starts again from 1.
    post( new Runnable() {
      private int _numIterations = 0;

      @Override
      public void run()
      {
        _numIterations ++;

        if (ViewCompat.isAttachedToWindow(EnrollView.this))
        {
          if (updateFaceOnlyInstructions(_numIterations))
          {
            // Reposts itself every 2500 ms while more steps remain: command 1 at once, command 2
            // at 2.5 s, then the enrolling prompt at 5 s, when the loop stops. If the view is
            // detached, the loop stops without reposting.
            postDelayed(this, 2500);
          }
        }
      }
    });
  }

  private boolean updateFaceOnlyInstructions(int numIterations)
  {
    String promptText;
    boolean hasMore;

    Context context = getContext();
    // A null context returns false, which ends the instruction loop.
    if (context == null)
      return false;

    switch (numIterations)
    {
      // The default branch covers iteration 3 and every later one: it shows the final enrolling
      // prompt and ends the loop.
      default:
        promptText = context.getString(R.string.face_enrolling_prompt);
        hasMore = false;
        break;

      case 1:
        promptText = context.getString(R.string.face_only_enroll_command_1);
        hasMore = true;
        break;

      case 2:
        promptText = context.getString(R.string.face_only_enroll_command_2);
        hasMore = true;
        break;
    }

    promptView.setText(promptText);

    return hasMore;
  }
}
