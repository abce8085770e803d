package unnamed;

public final class TypeCommand extends CommandBase
{

    public final Logger2 logger = LoggerFactory.getLogger(TypeCommand.class);

    public TypeCommand()
    {
    }

    @Override
    public final void execute(FtpSession ftpIoSession,
                          FtpRequest request, ConnectionSource commandInput)
    {
        // Session state is reset before the argument is checked, so even a rejected TYPE command
        // resets it.
        ftpIoSession.reset();
        if(commandInput.hasArgument()) {
            DataType type;

            String arg = (String) commandInput.argument;
            char c = arg.charAt(0);
            try {
                switch (c) {
                    case 'A':
                    case 'a':
                        type = DataType.ASCII;
                        break;

                    case 'I':
                    case 'i':
                        type = DataType.BINARY;
                        break;

                    default:
                        throw new IllegalArgumentException((new StringBuilder()).append("Unknown data type: ").append(c).toString());
                }

                ftpIoSession.setAttribute("org.apache.ftpserver.data-type", type);
                ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 200, "TYPE", null));
            } catch (IllegalArgumentException e) {
                logger.warn(arg, e, "Illegal type argument: {}");
                ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 504, "TYPE", null));
                return;
            }
        } else
        {
            // A TYPE command with no argument gets 501.
            ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 501, "TYPE", null));
        }
    }
}
