/*
 * Declares start and flush calls, a listener setter, and input and output accessors typed as
 * Object.
 */
package unnamed;

public interface Pipeline
{
    public abstract void start();

    public abstract void flush();

    public abstract void setListener(PipelineListener pipelinelistener);

    public abstract Object getInput();

    public abstract Object getOutput();

}
