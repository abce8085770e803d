package unnamed;

import net.schmizz.sshj.common.Factory;

/**
 * sshj's named factory, of a cipher here.
 */
public interface NamedFactory extends Factory.Named {
}
