package androidx.databinding;

/**
 * Normally generated with the bindings: lists the binding adapters that need an instance. All of
 * this app's adapters are static, so it declares none.
 */
public interface DataBindingComponent {
}
