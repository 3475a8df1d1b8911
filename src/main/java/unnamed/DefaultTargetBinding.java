/*
 * Declares an empty final binding for Target with no members.
 */
package unnamed;

public final class DefaultTargetBinding implements Binding<Target> 
{
}
