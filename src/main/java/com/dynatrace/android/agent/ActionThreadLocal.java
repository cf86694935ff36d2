package com.dynatrace.android.agent;

import java.util.NoSuchElementException;
import java.util.Vector;

import util.DynatraceLogger;

/**
 * For maximum safety: we use a vector which is thread safe - but we also use a ThreadLocal which means individual threads always get
 * their own copy. So our push actions still always push onto the Vector top on the stack, but if two threads are using the same stack
 * then they get two different stacks.
 * So in our uses we are always only interested in the top of the stack, thus having a thread local version sorts that for us.
 */
public final class ActionThreadLocal {

    private final static String a = w_2.o + "ActionThreadLocal";

    /**
     * "Thread local" storage for {@link p} actions.
     */
    private static final ThreadLocal<Vector<p>> b;
    static {
        // Each thread lazily gets its own empty stack, so pushes from one thread are never seen by
        // another.
        b = new ThreadLocal<Vector<p>>() {
            @Override
            protected Vector<p> initialValue() {
                return new Vector<>();
            }
        };
    }

    /**
     * Purges completed actions, then pushes the given action if it is not yet completed.
     */
    static final boolean a(final p action) {
        e();
        // A null or already completed action is never pushed, and false is returned for it.
        return action != null && !action.E() && b.get().add(action);
    }

    public static final synchronized void b(){
        try {
            // create a snapshot copy of the stack otherwise we get concurrent modification exceptions as each 'finish' removes actions
            // from the backing actions collection
            Vector<p> stackSnapshot;
            synchronized (b) {
                // The copy is taken because finishing an action removes it from the live stack
                // while the loop runs.
                stackSnapshot = new Vector<>(b.get());
            }

            // iterate over the snapshot, finishing each action that isn't already complete
            for (int i = 0; i < stackSnapshot.size(); i++) {
                p action = stackSnapshot.get(i);
                if (action != null && !action.E()) {
                    // Only unfinished actions are finished; completed ones left in the snapshot
                    // are skipped.
                    action.i();
                }
            }
        }catch(Exception ex) {
            if (w_2.p) DynatraceLogger.logDebug(a, "Expected exception? It depends on what you expect!", ex);
        }
    }

    /**
     * Retrieves the current action on the top of the stack.
     *
     * @return the inner-most running action on the stack or {@code null} if the stack is empty.
     */
    public static final p c() {
        e();
        try {
            // lastElement throws on an empty stack, which is turned into a null return below.
            return b.get().lastElement();
        } catch (NoSuchElementException nsee) {
            /*
             * This is considered non-exceptional -- if there is any reason for the stack not to have an item, then we have no item
             * so return null.
             */
            return null;
        }
    }

    /**
     * Removes the specified action from the stack.
     * @param action the action to remove from the stack.
     */
    static final boolean d(final p action) {
        // Purging runs after removal so the stack is trimmed of completed actions even when the
        // given action was absent.
        boolean result = b.get().remove(action);
        e();
        return result;
    }

    static final synchronized void e() {
        // create snapshot copy of vector
        final Vector<p> clone = new Vector<>(b.get());

        // walk through snapshot and remove each completed action from original vector (instead of mutating the vector we are also iterating over)
        for(int i=0; i<clone.size(); i++){
            p desc;
            try {
                // Reads from the live vector, which shrinks as items are removed; once the index
                // passes its end the loop stops.
                desc = b.get().get(i);
            } catch(ArrayIndexOutOfBoundsException ex){
                break;
            }
            if (desc != null && desc.E()) {
                b.get().remove(desc);
                i--;
            }
        }
        clone.clear();
    }
}
