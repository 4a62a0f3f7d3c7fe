/*
 * Subclass of the androidx FileProvider with no overrides, so all behaviour comes from
 * FileProvider.
 */
package at.melnemex.mbanking.providers;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}
