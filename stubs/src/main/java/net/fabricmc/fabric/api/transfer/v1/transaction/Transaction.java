// Stand-in for Fabric Transfer API's Transaction: a per-thread stack of nested transactions that
// commit or abort; closing an open transaction aborts it.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Transaction implements AutoCloseable, TransactionContext {
    private static final ThreadLocal<List<Transaction>> STACK = ThreadLocal.withInitial(ArrayList::new);

    private final List<Transaction> stack;
    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    /** Only used on the outer transaction. */
    private final List<OuterCloseCallback> outerCloseCallbacks;
    private boolean open = true;

    private Transaction(List<Transaction> stack, List<OuterCloseCallback> outerCloseCallbacks) {
        this.stack = stack;
        this.depth = stack.size();
        this.outerCloseCallbacks = outerCloseCallbacks;
        stack.add(this);
    }

    /** Opens the outer transaction of this thread; throws if one is already open. */
    public static Transaction openOuter() {
        List<Transaction> stack = STACK.get();
        if (!stack.isEmpty()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        return new Transaction(stack, new ArrayList<>());
    }

    /** Opens a transaction nested in {@code parent}, or an outer one when it is null. */
    public static Transaction openNested(@Nullable TransactionContext parent) {
        return parent == null ? openOuter() : parent.openNested();
    }

    public static boolean isOpen() {
        return !STACK.get().isEmpty();
    }

    @Override
    public Transaction openNested() {
        checkInnermost();
        return new Transaction(stack, outerCloseCallbacks);
    }

    public void commit() {
        close(Result.COMMITTED);
    }

    public void abort() {
        close(Result.ABORTED);
    }

    @Override
    public void close() {
        if (open) {
            abort();
        }
    }

    private void close(Result result) {
        checkInnermost();
        open = false;
        for (int i = closeCallbacks.size() - 1; i >= 0; i--) {
            closeCallbacks.get(i).onClose(this, result);
        }
        stack.remove(depth);
        if (depth == 0) {
            // Outer-close callbacks may open new transactions, so they run after the stack is empty.
            for (OuterCloseCallback callback : List.copyOf(outerCloseCallbacks)) {
                callback.afterOuterClose(result);
            }
        }
    }

    /**
     * The calling thread is not checked, unlike Fabric, which throws when a transaction is used
     * from a thread other than the one that opened it.
     */
    private void checkInnermost() {
        if (!open || stack.get(stack.size() - 1) != this) {
            throw new IllegalStateException("Not the innermost open transaction");
        }
    }

    @Override
    public int nestingDepth() {
        return depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        return stack.get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback closeCallback) {
        closeCallbacks.add(closeCallback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
        outerCloseCallbacks.add(outerCloseCallback);
    }
}
