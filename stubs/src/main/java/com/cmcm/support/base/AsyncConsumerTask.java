// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: a queue consumed in order on one background thread, which ends after waiting mWaitTime ms with
// nothing to do and starts again with the next product.
package com.cmcm.support.base;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AsyncConsumerTask<T> {
    public interface ConsumerCallback<T> {
        void consumeProduct(T product);
    }

    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private final long waitTime;
    private final ConsumerCallback<T> callback;
    private boolean running;

    private AsyncConsumerTask(Builder<T> builder) {
        waitTime = builder.waitTime;
        callback = builder.callback;
    }

    public void addProduct(T product) {
        queue.add(product);
        synchronized (this) {
            if (running) return;
            running = true;
        }
        Thread thread = new Thread(this::consume, "AsyncConsumerTask");
        thread.setDaemon(true);
        thread.start();
    }

    private void consume() {
        while (true) {
            T product;
            try {
                product = queue.poll(waitTime, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                product = null;
            }
            if (product == null) {
                synchronized (this) {
                    if (queue.isEmpty()) {
                        running = false;
                        return;
                    }
                }
                continue;
            }
            if (callback != null) callback.consumeProduct(product);
        }
    }

    public static class Builder<T> {
        private long waitTime;
        private ConsumerCallback<T> callback;

        public Builder<T> mWaitTime(long waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public Builder<T> mCallback(ConsumerCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public AsyncConsumerTask<T> build() {
            return new AsyncConsumerTask<>(this);
        }
    }
}
