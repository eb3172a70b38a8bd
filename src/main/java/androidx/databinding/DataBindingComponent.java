package androidx.databinding;

/**
 * The app's binding component. The data binding compiler writes it for every app; it lists a
 * getter for each class whose binding adapters are instance methods. The app's adapters
 * (FontBindingAdapter) are static, so it has none.
 */
public interface DataBindingComponent {
}
