/*
 * Subclass of AppLog that adds no members of its own.
 */
package unnamed;

public class Logging extends AppLog {
}
