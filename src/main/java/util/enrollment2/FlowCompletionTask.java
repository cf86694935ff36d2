/*
 * Ends an enrollment flow. It logs two decoded texts at debug level through SecureLogger, then
 * calls onComplete on the completion listener of the flow's manager. The texts come from
 * extractMessage, a 16-round Feistel block decryption that shares its working registers and index
 * with other users of BlockCipher.
 */
package util.enrollment2;

import android.graphics.Color;
import android.view.ViewConfiguration;

import codec.BlockCipher;

import util.h.xy.logging.SecureLogger;

/// Task which logs the end of the flow and notifies the completion callback.
final class FlowCompletionTask implements Runnable {
  private static int indexContent;
  private static int indexInput = 1;
  private static int[] queueState = {};

  // Decodes an embedded string.
  private static String extractMessage(int[] params, int length) {
    synchronized (BlockCipher.lock) {
      char[] block = new char[4];
      char[] state = new char[params.length << 1];
      int[] queue = queueState.clone();
      for (BlockCipher.index = 0; BlockCipher.index < params.length; BlockCipher.index += 2) {
        block[0] = (char) (params[BlockCipher.index] >> 16);
        block[1] = (char) (params[BlockCipher.index]);
        block[2] = (char) (params[BlockCipher.index + 1] >> 16);
        block[3] = (char) (params[BlockCipher.index + 1]);
        BlockCipher.left = (block[0] << 16) + block[1];
        BlockCipher.right = (block[2] << 16) + block[3];
        BlockCipher.expandKey(queue);
        int swapBuffer;
        for (int i = 0; i < 16; i++) {
          BlockCipher.right = BlockCipher.feistel(BlockCipher.left ^= queue[i]) ^ BlockCipher.right;
          swapBuffer = BlockCipher.left;
          BlockCipher.left = BlockCipher.right;
          BlockCipher.right = swapBuffer;
        }
        swapBuffer = BlockCipher.left;
        BlockCipher.left = BlockCipher.right;
        BlockCipher.right = swapBuffer;
        BlockCipher.right = swapBuffer ^ queue[16];
        BlockCipher.left ^= queue[17];
        block[0] = (char) (BlockCipher.left >>> 16);
        block[1] = (char) (BlockCipher.left);
        block[2] = (char) (BlockCipher.right >>> 16);
        block[3] = (char) (BlockCipher.right);
        BlockCipher.expandKey(queue);
        state[BlockCipher.index << 1] = block[0];
        state[(BlockCipher.index << 1) + 1] = block[1];
        state[(BlockCipher.index << 1) + 2] = block[2];
        state[(BlockCipher.index << 1) + 3] = block[3];
      }
      return new String(state, 0, length);
    }
  }

  final EnrollmentFlow outerInstance;

  FlowCompletionTask(EnrollmentFlow enrollmentFlow) {
    outerInstance = enrollmentFlow;
  }

  @Override
  public final void run() {
    indexContent = (indexInput + 83) % 128;
    SecureLogger.logDebug(extractMessage(new int[]{}, 4 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(),
            extractMessage(new int[]{}, Color.green(0) + 12).intern());
    // The manager is reached through the enclosing EnrollmentFlow, so the listener called is the
    // one that flow's manager returns when the task runs.
    EnrollmentFlow enclosingInstance = outerInstance;
    EnrollmentManager enrollmentManager = enclosingInstance.manager;
    enrollmentManager.getCompletionListener().onComplete();
    indexContent = (indexInput + 35) % 128;
  }
}
