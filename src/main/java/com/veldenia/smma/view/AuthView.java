/*
 * Drives the authentication screen's prompt text, icons and coloured bar from session parameters
 * and from face recognizer updates. onRecognitionSessionInit picks the first prompt, resets the
 * progress flags and chooses the mode icons and bar colour. For liveness type 4 it also reveals
 * the challenge feedback frame, which onFaceStateUpdated then feeds. In that callback, two flags
 * act as a small state machine: while the challenge target is still 0 or 1 only the first-target
 * flag is tracked. After that, challenge status changes the prompt until status 3 latches success,
 * and from then on the voice or empty prompt is shown.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.vvutils.R;

/**
 * View displayed during authentication
 */
public class AuthView
extends RecognizerView<MultiAuthenticator, AuthParams>
implements AuthListener
{

  // ================================================================================
  // member data
  // ================================================================================

  protected FaceChallengeFeedbackFrameView faceChallengeFeedbackView;
  /**
   * Set once the challenge target moves past 0 and 1. Until then, the status-driven prompts are
   * skipped.
   */
  protected boolean firstTargetPassed;
  /**
   * Latched true by challenge status 3 and cleared only in onRecognitionSessionInit.
   */
  protected boolean challengeSuccess;
  /**
   * Chooses between the full voice prompt and an empty prompt when no challenge is active or after
   * the challenge succeeds.
   */
  protected boolean usingVoice;

  // ================================================================================
  // constructors
  // ================================================================================

  public AuthView( Context context )
  {
    this( context, null );
  }

  public AuthView( Context context, AttributeSet attrs )
  {
    this( context, attrs, 0 );
  }

  public AuthView( Context context, AttributeSet attrs, int defStyleAttr )
  {
    super( context, attrs, defStyleAttr );
  }

  // ================================================================================
  // public methods
  // ================================================================================

  @Override
  public void onRecognitionSessionInit(AuthParams params)
  {
      super.onRecognitionSessionInit(params);
      // mode 1: voice
      usingVoice = params.usesMode(1);
      faceFrameView.setFrameTransparency(params.getFaceTransparency());
      // liveness type 4: face liveness challenge
      if (params.getLivenessType() == 4)
      {
          // onFaceStateUpdated reads this field only when a state reports liveness type 4, so it
          // depends on this lookup having run for the session.
          faceChallengeFeedbackView = (FaceChallengeFeedbackFrameView) findViewById(R.id.face_challenge_frame);
          faceChallengeFeedbackView.setVisibility(View.VISIBLE);
          promptView.setText(R.string.flc_align_nose);
      }
      else
          promptView.setText(usingVoice ? R.string.prompt_say_full : R.string.empty_string);

      // Both flags are reset on every session init, so a challenge won in an earlier session does
      // not carry over.
      faceFrameView.reset();
      firstTargetPassed = false;
      challengeSuccess = false;
      // Set the target icon
      ImageView targetIcon = (ImageView) findViewById(R.id.target_ico);
      // The target icon is resolved through the params from its own target-icon value.
      Drawable icon = params.getIconDrawable(getContext(), params.getTargetIcon());
      targetIcon.setImageDrawable(icon);

    // Bars colors
    ImageView authTypeIcon = findViewById( R.id.auth_type_icon);
    // The icon, mini icon and bar colour come from the three helpers below, which apply the same
    // mode and combination checks.
    authTypeIcon.setImageResource( getAuthTypeIcon( params));
    ImageView authTypeMiniIcon = findViewById( R.id.auth_type_mini_icon);
    authTypeMiniIcon.setImageResource( getAuthTypeIconSmall( params));
    View authTypeBar = findViewById( R.id.auth_type_bar);
    authTypeBar.setBackgroundResource( getBackgroundColor( params));
  }

  // modes: 3 face and voice, 2 face, 1 voice; combination method 0: either one
  protected int getAuthTypeIcon( AuthParams authParams)
  {
    // Modes are tested in the order 3, 2, 1, so the first one usesMode accepts decides the icon.
    // Combination method 0 selects the either-one icon and any other value selects the both icon.
    // 0 is returned when no mode matches.
    if( authParams.usesMode( 3))
    {
      if( authParams.getCombinationMethod() == 0)
        return R.drawable.face_or_voice_ic;
      else
        return R.drawable.face_and_voice_ic;
    }
    else if( authParams.usesMode( 2))
    {
      return R.drawable.face_ic;
    }
    else if( authParams.usesMode( 1))
    {
      return R.drawable.voice_ic;
    }
    return 0;
  }

  protected int getAuthTypeIconSmall( AuthParams authParams)
  {
    // Only mode 3 with a nonzero combination method gets a distinct small icon; every other
    // matched mode shares the same one.
    if( authParams.usesMode( 3))
    {
      if( authParams.getCombinationMethod() == 0)
        return R.drawable.conv_mode_ic_small;
      else
        return R.drawable.truly_sec_ic_small;
    }
    else if( authParams.usesMode( 2))
    {
      return R.drawable.conv_mode_ic_small;
    }
    else if( authParams.usesMode( 1))
    {
      return R.drawable.conv_mode_ic_small;
    }
    return 0;
  }

  protected int getBackgroundColor( AuthParams authParams)
  {
    // The distinct bar colour goes only to mode 3 with a nonzero combination method, matching the
    // icon choice, and every other case, including no mode, gets the primary colour.
    if( authParams.usesMode( 3))
    {
      if( authParams.getCombinationMethod() == 0)
        return R.color.vvutils_primary;
      else
        return R.color.vvutils_truly_secure;
    }
    else
    {
      return R.color.vvutils_primary;
    }
  }

  // ================================================================================
  // overridden methods
  // ================================================================================

  @Override
  protected int getLayoutId()
  {
    return R.layout.view_auth;
  }

  // ================================================================================
  // recognizer state callbacks
  // ================================================================================

  @Override
  public void onFaceStateUpdated(FaceRecognizerState state)
  {
    super.onFaceStateUpdated(state);
    // Prompt handling below applies only to the face liveness challenge; other liveness types get
    // only the superclass handling.
    if (state.getLivenessType() == 4)
    {
      FaceLivenessChallengeState flcState = state.getFaceLivenessChallengeState();
      faceChallengeFeedbackView.updateFlcState(flcState);
      int status = flcState.getChallengeStatus();

      // Once success is latched, each later update replaces the success text with the voice or
      // empty prompt in the lead colour, and the status is ignored.
      if(challengeSuccess)
      {
        promptView.setText(usingVoice ? R.string.prompt_say_full : R.string.empty_string);
        promptView.setTextColor(getResources().getColor(R.color.prompt_lead));
      }
      else if (!firstTargetPassed)
      {
        int challengeTarget = flcState.getChallengeTarget();
        // For example, a target of 2 sets the flag, but this update shows no status prompt; the
        // next update does.
        if (challengeTarget != 1 && challengeTarget != 0)
          firstTargetPassed = true;
      }
      else if (status == 1)
        promptView.setText(R.string.flc_follow_prompts);
      else if (status == 3)
      {
        promptView.setText(R.string.flc_success);
        promptView.setTextColor(getResources().getColor(R.color.flc_target_hit));
        challengeSuccess = true;
      }
      else if (status == 2)
      {
        // Status 2 clears the text but sets the target colour for later text; any other status
        // leaves the prompt unchanged.
        promptView.setText(R.string.empty_string);
        promptView.setTextColor(getResources().getColor(R.color.flc_target));
      }
    }
  }
}
