package android.databinding;

/**
 * The component that bindings pass to their binding adapters. No binding of this app calls an
 * instance binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
