/*
 * Adds an instructions screen and a start button to the enrollment view. At init it shows
 * instructions chosen by mode and makes the button invisible, which keeps its layout space. When
 * the session starts, both are removed from the layout with GONE. A pause shows the start button,
 * and losing face or voice hides it again.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.vvutils.R;

/**
 * View displayed during enrollment with wizard screens
 */
public class EnrollWizardView
extends EnrollView
{

  // ================================================================================
  // member data
  // ================================================================================

  View instructionsView;
  View startButton;

  // ================================================================================
  // constructors
  // ================================================================================

  public EnrollWizardView( Context context)
  {
    this( context, null);
  }

  public EnrollWizardView( Context context, AttributeSet attrs)
  {
    this( context, attrs, 0);
  }

  public EnrollWizardView( Context context, AttributeSet attrs, int defStyle)
  {
    super( context, attrs, defStyle);
  }

  // ================================================================================
  // public methods
  // ================================================================================

  @Override
  public void onRecognitionSessionInit( EnrollParams params)
  {
    super.onRecognitionSessionInit( params);
    // Both views are looked up at init, not in the constructor, so the fields are null until this
    // runs. The started, pause and unavailable callbacks below all dereference them.
    instructionsView = (TextView) findViewById( R.id.instructions);
    instructionsView.setVisibility( View.VISIBLE);
    if( instructionsView instanceof TextView)
      ((TextView) instructionsView).setText( getInstructions( params));
    startButton = (ImageButton) findViewById( R.id.start_btn);
    // INVISIBLE rather than GONE, so the layout keeps the button's space for when a pause shows
    // it.
    startButton.setVisibility( View.INVISIBLE);
  }

  @Override
  public void onRecognitionSessionStarted( EnrollParams params, MultiEnroller session)
  {
    super.onRecognitionSessionStarted( params, session);
    // After start, GONE drops the instructions and button from the layout, so the recording views
    // can use the space.
    instructionsView.setVisibility( View.GONE);
    startButton.setVisibility( View.GONE);
  }

  // ================================================================================
  // overridden methods
  // ================================================================================

  @Override
  public void onFaceUnavailable()
  {
    super.onFaceUnavailable();
    // Hidden whenever face input is unavailable, so the session cannot be restarted from here
    // without it.
    startButton.setVisibility( View.INVISIBLE);
  }

  @Override
  public void onRecognitionSessionPaused()
  {
    super.onRecognitionSessionPaused();
    // A paused session shows the start button so the user can resume.
    startButton.setVisibility( View.VISIBLE);
  }

  @Override
  public void onVoiceUnavailable()
  {
    super.onVoiceUnavailable();
    // Hidden whenever voice input is unavailable, the same as the face case.
    startButton.setVisibility( View.INVISIBLE);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.view_enroll_wizard;
  }

  // modes: 2 face, 1 voice, otherwise combined
  static protected int getInstructions( SmmaParams params)
  {
    // Only the exact values 2 and 1 get single-mode text; any other modes value gets the combined
    // instructions.
    switch( params.getModes())
    {
      case 2:
      {
        return R.string.enroll_face_instructions;
      }
      case 1:
      {
        return R.string.enroll_voice_instructions;
      }
      default:
      {
        return R.string.enroll_combo_instructions;
      }
    }
  }

}
