/*
 * AppLog subclass that declares no members, so every behaviour is inherited.
 */
package unnamed;

public class TagLogger extends AppLog {
}
