package unnamed;

/**
 * A row of the app manager's list, made by the list's adapter (CompositeAdapter's app role).
 */
public final class AppViewHolder extends BaseViewHolder {
    public final CompositeAdapter owner;
    public final AppItemBinding binding;

    public AppViewHolder(CompositeAdapter owner, AppItemBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
