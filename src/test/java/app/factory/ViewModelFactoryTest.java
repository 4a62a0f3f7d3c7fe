package app.factory;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;

public class ViewModelFactoryTest {
    public static class ListViewModel extends ViewModel {
    }

    public static class DetailViewModel extends ViewModel {
    }

    @Test
    public void createsTheViewModelItsMapProvides() {
        ListViewModel model = new ListViewModel();
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        map.put(ListViewModel.class, () -> model);
        assertSame(model, new ViewModelFactory(map).create(ListViewModel.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aViewModelMissingFromTheMapIsRefused() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        map.put(ListViewModel.class, ListViewModel::new);
        new ViewModelFactory(map).create(DetailViewModel.class);
    }
}
