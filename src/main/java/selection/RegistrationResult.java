/*
 * Lists the four outcomes a registration attempt can report.
 */
package selection;

public enum RegistrationResult {
  SUCCESSFUL,
  REREGISTER,
  CANCELLED,
  ALREADY_SELECTED;
}
