/*
 * Producer that returns a new FactoryProduct on every produce call. The shared INSTANCE carries
 * function-reference metadata naming FactoryProduct's no-argument constructor.
 */
package unnamed;

public final class DefaultConstructorFactory extends FunctionReferenceBase implements Producer {
   public static final DefaultConstructorFactory INSTANCE;

   public DefaultConstructorFactory(int arity, int flags, Class owner, String name, String signature) {
      super(arity, flags, owner, name, signature);
   }

   @Override
   public Object produce() {
      return new FactoryProduct();
   }

   static {
      INSTANCE = new DefaultConstructorFactory(0, 0, FactoryProduct.class, "<init>", "<init>()V");
   }
}
