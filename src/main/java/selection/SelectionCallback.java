/*
 * Merges SelectionHandler and SelectionListener into one callback with a single getContext.
 */
package selection;

import listener.SelectionListener;

import execution.ExecutionContext;

public interface SelectionCallback<R> extends SelectionHandler<R>, SelectionListener {

  @Override
  ExecutionContext getContext();
}
