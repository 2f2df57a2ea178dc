// Stand-in for the androidx.databinding runtime (not served by any registry): only what the app uses.
package androidx.databinding;

/**
 * Marker handed to binding constructors; the app defines no binding adapters of its own.
 */
public interface DataBindingComponent {
}
