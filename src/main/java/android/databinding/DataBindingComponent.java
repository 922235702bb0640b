package android.databinding;

/**
 * Normally generated with the app: one getter per class with instance binding adapters; the
 * project's adapters are all static.
 */
public interface DataBindingComponent {
}
