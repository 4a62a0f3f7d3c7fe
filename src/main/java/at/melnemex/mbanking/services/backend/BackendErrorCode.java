/*
 * Maps numeric backend status codes to named constants, each paired with a ResultType. The codes
 * are not contiguous: 4 to 7 and 9 have no constant.
 */
package at.melnemex.mbanking.services.backend;


public enum BackendErrorCode
{
	CODE_SUCCESS(0, ResultType.NOERROR),
	CODE_IMPEDE(1, ResultType.CONTINUE),
	IMPEDE_NO_POPUP(2, ResultType.BREAK),
	CODE_LOGIN_FAILED(3, ResultType.BREAK),
	CODE_ERROR_HOST(8, ResultType.BREAK),
	CODE_E_TEMPORARILY_UNAVAILABLE(10, ResultType.CONTINUE),
	CODE_E_UPDATE_REQUIRED(11, ResultType.BREAK),
	CODE_FATAL(12, ResultType.BREAK),
	CODE_E_SESSION_EXPIRED(13, ResultType.BREAK);

	public final int code;
	public final ResultType resultType;

	BackendErrorCode(int code, ResultType resultType)
	{
		this.code = code;
		this.resultType = resultType;
	}

	public int getCode()
	{
		return code;
	}

	public ResultType getResultType()
	{
		return resultType;
	}

	/**
	 * Searches values() in order. The Integer is unboxed for the comparison, so a null argument
	 * throws, and an unknown code such as 5 returns null.
	 */
	public static BackendErrorCode getByStatusCode(Integer statusCode)
	{
		for (BackendErrorCode errorCode : BackendErrorCode.values())
		{
			if (errorCode.getCode() == statusCode)
			{
				return errorCode;
			}
		}
		
		return null;
	}

	@Override
	public String toString()
	{
		// Renders the name followed by the code, e.g. CODE_FATAL(12).
		return new StringBuilder(name()).append("(").append(code).append(")").toString();
	}
}
