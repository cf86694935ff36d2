/*
 * Holds boolean flags for an APDU session behind accessors, and ties one of them to the shared
 * channel: begin sets enabled and applies the read timeout from TimeoutConfig, while reset
 * recomputes enabled and disconnects the channel. Every accessor also advances two static
 * counters, stateSeed and stateIndex, which all instances share and which % 128 keeps in 0 to 127.
 * Several accessors branch on the parity of those counters, so what a call does depends on the
 * order of all earlier calls across every instance.
 */
package util.apdu;

import util.payment.flow.TimeoutConfig;

public class ApduSessionState 
{
	private static final String EMPTY = "";
	private static int stateSeed;
	private static int stateIndex = 1;
	private boolean secureChannel = false;
	private boolean started = false;
	private boolean ready = false;
	private boolean finished = false;
	private boolean locked = false;
	private boolean cancelled = false;
	private boolean pending = false;
	private boolean enabled = false;
	private boolean closed = false;

	/**
	 * Runs after stateIndex = 1 is assigned and overwrites it: with stateSeed still 0, step is (0
	 * & 71) + (0 | 71) = 71, so stateIndex becomes 71. The forms (a & b) + (a | b), ((a | b) << 1)
	 * - (a ^ b) and (a ^ b) + ((a & b) << 1) used throughout all equal a + b.
	 */
	static
	{
		int step = (stateSeed & 71) + (stateSeed | 71);
		stateIndex = step % 128;
		int parity = step % 2;
	}
	
	ApduSessionState() 
	{
	}

	/**
	 * Neither step changes stateIndex, so both read the same value: from stateIndex 71 the first
	 * step is 71 + 47 = 118, and stateSeed ends as (71 + 27) % 128 = 98.
	 */
	public void begin() 
	{
		int index = ApduSessionState.stateIndex;
		int step = (index ^ 47) + ((index & 47) << 1);
		ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		enabled = true;
		ChannelController.channel.setTimeout(TimeoutConfig.getReadTimeout());
		int index1 = ApduSessionState.stateIndex;
		step = ((index1 | 27) << 1) - (index1 ^ 27);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
	}

	public void reset() 
	{
		int seed = ApduSessionState.stateSeed;
		int step = (seed & 43) + (seed | 43);
		ApduSessionState.stateIndex = step % 128;
		// step is stateSeed + 43, so enabled becomes true only when stateSeed is odd; reset can
		// therefore leave the session enabled, and the channel is disconnected in both cases.
		if (step % 2 == 0)
		{
			enabled = true;
		}
		else
		{
			enabled = false;
		}
		ChannelController.channel.disconnect();
	}

	public void resetFlags()
	{
		int index = ApduSessionState.stateIndex;
		int step = (index ^ 19) + ((index & 19) << 1);
		ApduSessionState.stateSeed = step % 128;
		// step is stateIndex + 19, so an even stateIndex selects the branch that sets
		// secureChannel, started, ready, closed and pending to true, while an odd one clears them.
		// finished is cleared and reset runs in both branches, and locked and cancelled keep their
		// values. Each setter call moves the counters, so setStarted and setReady here can throw
		// depending on the values they reach.
		if (step % 2 != 0)
		{
			setSecureChannel(true);
			setFinished(false);
			setStarted(true);
			reset();
			setReady(true);
			setClosed(true);
			setPending(true);
			return;
		}
		setSecureChannel(false);
		setFinished(false);
		setStarted(false);
		reset();
		setReady(false);
		setClosed(false);
		setPending(false);
	}
		
	public void setLocked( boolean locked )
	{
		int index = ApduSessionState.stateIndex;
		int step = ((index | 61) << 1) - (index ^ 61);
		int seed = ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		this.locked = locked;
		step = seed + 88 - 1;
		ApduSessionState.stateIndex = step % 128;
		parity = step % 2;
	}

	public boolean isLocked() 
	{
		int index = ApduSessionState.stateIndex;
		int step = (index & 67) + (index | 67);
		ApduSessionState.stateSeed = step % 128;
		boolean f = locked;
		// index still holds the stateIndex read at entry, so the flag is returned only when
		// stateIndex + 109 is even, that is when stateIndex is odd; otherwise throw null raises a
		// NullPointerException. With stateIndex 71, 180 is even and the flag is returned.
		index += 109;
		ApduSessionState.stateSeed = index % 128;
		if (index % 2 == 0)
		{
			return f;
		}
		try
		{
			throw null;
		}
		catch ( Throwable th )
		{
			throw th;
		}
	}

	public void setEnabled( boolean enabled ) 
	{ 
		int index = ApduSessionState.stateIndex;
		int step = index + 23;
		ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		this.enabled = enabled;
		step = (index & 37) + (index | 37);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
	}

	public boolean isClosed()
	{
		int index = ApduSessionState.stateIndex;
		int step = (index & 81) + (index | 81);
		int seed = step % 128;
		ApduSessionState.stateSeed = seed;
		int parity = step % 2;
		boolean c = closed;
		step = ((seed | 17) << 1) - (seed ^ 17);
		ApduSessionState.stateIndex = step % 128;
		parity = step % 2;
		return c;
	}

	public boolean isCancelled()
	{
		int step = ApduSessionState.stateSeed + 33;
		int index = step % 128;
		ApduSessionState.stateIndex = index;
		int parity = step % 2;
		boolean value = cancelled;
		step = (index ^ 47) + ((index & 47) << 1);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
		return value;
	}

	public void setFinished(boolean finished)
	{
		int step = ApduSessionState.stateSeed + 55;
		ApduSessionState.stateIndex = step % 128;
		this.finished = finished;
	}

	public boolean isFinished()
	{
		int step = ApduSessionState.stateIndex + 109;
		int seed = step % 128;
		ApduSessionState.stateSeed = seed;
		boolean value = finished;
		seed += 116;
		step = seed - 1;
		ApduSessionState.stateIndex = step % 128;
		int parity = step % 2;
		return value;
	}

	public void setSecureChannel(boolean secureChannel)
	{
		int index = ApduSessionState.stateIndex;
		int step = (index ^ 57) + ((index & 57) << 1);
		ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		this.secureChannel = secureChannel;
		step = ((index | 59) << 1) - (index ^ 59);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
	}

	public boolean isReady()
	{
		int seed = ApduSessionState.stateSeed;
		int step = ((seed | 109) << 1) - (seed ^ 109);
		int index = step % 128;
		ApduSessionState.stateIndex = index;
		// step is stateSeed + 109, so the flag is returned only when stateSeed is even; with
		// stateSeed 98, 207 is odd and it returns.
		if (step % 2 != 0)
		{
			boolean ready = this.ready;
			step = ((index | 117) << 1) - (index ^ 117);
			ApduSessionState.stateSeed = step % 128;
			int parity = step % 2;
			return ready;
		}
		try
		{
			throw null;
		}
		catch ( Throwable th )
		{
			throw th;
		}
	}

	public void setReady(boolean ready)
	{
		int step = ApduSessionState.stateSeed + 99;
		ApduSessionState.stateIndex = step % 128;
		// The flag is stored before the check, so it is set even when an odd stateSeed gives an
		// even step and throw null raises a NullPointerException.
		int i5 = step % 2 == 0 ? 63 : 89;
		this.ready = ready;
		if ( i5 == 89 )
		{
			return;
		}
		try
		{
			throw null;
		}
		catch ( Throwable th )
		{
			throw th;
		}
	}

	public boolean isSecureChannel() 
	{
		int index = ApduSessionState.stateIndex;
		int step = (index & 23) + (index | 23);
		int seed = ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		boolean secureChannel = this.secureChannel;
		step = seed + 125;
		ApduSessionState.stateIndex = step % 128;
		parity = step % 2;
		return secureChannel;
	}

	public void setPending(boolean pending)
	{
		int seed = ApduSessionState.stateSeed;
		int step = (seed & 119) + (seed | 119);
		ApduSessionState.stateIndex = step % 128;
		this.pending = pending;
	}

	public boolean isPending()
	{
		int index = ApduSessionState.stateIndex;
		int step = ((index | 125) << 1) - (index ^ 125);
		ApduSessionState.stateSeed = step % 128;
		int parity = step % 2;
		boolean pending = this.pending;
		step = (index & 35) + (index | 35);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
		return pending;
	}

	public void setClosed(boolean closed)
	{
		int seed = ApduSessionState.stateSeed;
		int step = ((seed | 19) << 1) - (seed ^ 19);
		ApduSessionState.stateIndex = step % 128;
		int parity = step % 2;
		this.closed = closed;
		step = (seed & 103) + (seed | 103);
		ApduSessionState.stateIndex = step % 128;
		parity = step % 2;
	}
	  
	public boolean isEnabled()
	{
		int step = ApduSessionState.stateIndex + 41;
		int seed = step % 128;
		ApduSessionState.stateSeed = seed;
		int parity = step % 2;
		boolean f = enabled;
		step = (seed & 73) + (seed | 73);
		ApduSessionState.stateIndex = step % 128;
		// seed keeps the parity of stateIndex + 41, so step is odd and the flag is returned only
		// when stateIndex is odd.
		if (step % 2 != 0)
		{
			return f;
		}
		try
		{
			throw null;
		}
		catch ( Throwable th ) 
		{
			throw th;
		}
	}

	public void setStarted(boolean started) 
	{
		int step = ApduSessionState.stateSeed + 119;
		int index = step % 128;
		ApduSessionState.stateIndex = index;
		int i = step % 2 == 0 ? 0 : 1;
		this.started = started;
		// As in setReady, started is stored first; the call returns normally only when stateSeed +
		// 119 is odd, that is when stateSeed is even.
		if (i == 1) 
		{
			index += 100;
			step = index - 1;
			ApduSessionState.stateSeed = step % 128;
			int parity = step % 2;
			return;
		}
		try 
		{
			throw null;
		} catch (Throwable th) 
		{
			throw th;
		}
	}

	public boolean isStarted()
	{
		int step = ApduSessionState.stateSeed + 114 - 1;
		int index = step % 128;
		ApduSessionState.stateIndex = index;
		int parity = step % 2;
		boolean z = started;
		step = (index & 89) + (index | 89);
		ApduSessionState.stateSeed = step % 128;
		parity = step % 2;
		return z;
	}

	public void setCancelled(boolean cancelled)
	{
		int step = ApduSessionState.stateIndex + 80 - 1;
		ApduSessionState.stateSeed = step % 128;
		this.cancelled = cancelled;
	}
}
