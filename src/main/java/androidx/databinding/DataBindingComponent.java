package androidx.databinding;

/**
 * The binding component type the data-binding compiler would generate. All binding adapters of
 * this app are static, so it declares nothing.
 */
public interface DataBindingComponent {
}
