package unnamed;

import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The set-owner or set-group dialog's state: the query that filters the users or groups.
 */
public final class PrincipalViewModel extends ViewModel {
    public final StateSlotFlow query = FloatUtils.stateOf("");

    // The name and id of each user, or group, that the system lists.
    public static List<String[]> readPrincipals(boolean group) throws IOException {
        List<String[]> principals = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(group ? "/etc/group" : "/etc/passwd"))) {
            String[] fields = line.split(":");
            if (fields.length > 2) {
                principals.add(new String[] { fields[0], fields[2] });
            }
        }
        return principals;
    }
}
