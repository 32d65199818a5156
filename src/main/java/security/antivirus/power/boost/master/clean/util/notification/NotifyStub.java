/*
 * An empty public class that declares no fields or methods.
 */
package security.antivirus.power.boost.master.clean.util.notification;

public class NotifyStub {
}
