package unnamed;

/**
 * An action that stands for a path in the breadcrumbs.
 */
public interface MatchRangeMapper {
}
