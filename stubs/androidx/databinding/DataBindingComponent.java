// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served): the
// component that generated bindings receive. The app declares no binding adapters that need
// instance state, so it carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
