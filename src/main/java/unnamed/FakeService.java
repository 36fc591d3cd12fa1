/*
 * Concrete binder using FakeServiceStub; its simple name is the reply.
 */
package unnamed;

public class FakeService extends FakeServiceStub {

}
