// Stand-in for the data binding runtime's DataBindingComponent (com.android.databinding:library, not served here).
package android.databinding;

/**
 * Empty: the layouts use only static binding adapters, so no component carries instance adapters.
 */
public interface DataBindingComponent {
}
