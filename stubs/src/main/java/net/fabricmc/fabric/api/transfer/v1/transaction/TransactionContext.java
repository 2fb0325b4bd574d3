// Stand-in for Fabric Transfer API's TransactionContext: an open transaction that participants
// can nest into and hook close callbacks on.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** Opens a transaction nested in this one, which must be the innermost open one. */
    Transaction openNested();

    /** 0 for the outer transaction, one more for each nesting level. */
    int nestingDepth();

    /** The open transaction at the given depth, this one or one of its parents. */
    Transaction getOpenTransaction(int nestingDepth);

    /** Called when this transaction closes, in reverse order of registration. */
    void addCloseCallback(CloseCallback closeCallback);

    /** Called once the outer transaction has closed and no transaction is open any more. */
    void addOuterCloseCallback(OuterCloseCallback outerCloseCallback);

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    @FunctionalInterface
    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }

        public boolean wasCommitted() {
            return this == COMMITTED;
        }
    }
}
