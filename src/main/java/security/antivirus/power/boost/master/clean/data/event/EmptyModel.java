/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package security.antivirus.power.boost.master.clean.data.event;

public class EmptyModel {
}
