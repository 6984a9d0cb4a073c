/*
 * Empty abstract type that ActivityDataBinding casts its variables to.
 */
package app.core.pager;

public abstract class FragmentSource {
}
