/*
 * Receives dispatched results, tests events against an initial value and exposes its context.
 */
package selection;

import execution.ExecutionContext;

public interface SelectionHandler<R> {

  void dispatch(Object result);

  boolean matches(Object event, Object initial);

  ExecutionContext getContext();
}
