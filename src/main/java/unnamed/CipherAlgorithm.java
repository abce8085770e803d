package unnamed;

import net.schmizz.sshj.common.Factory;

/**
 * sshj's named cipher factory, whose create() is named createParameters() here.
 */
public interface CipherAlgorithm extends Factory.Named {
    Object createParameters();

    @Override
    default Object create() {
        return createParameters();
    }
}
